/*
 * Shares one single-thread executor, so tasks submitted through it run one at a time, in
 * submission order.
 */
package com.selnetec.bainian.index.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorsUtils {
    private static final ExecutorService SINGLE = Executors.newSingleThreadExecutor();

    public static ExecutorService getSingleExcutorService() {
        return SINGLE;
    }
}
