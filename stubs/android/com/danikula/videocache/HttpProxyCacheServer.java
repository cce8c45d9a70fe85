/* Stand-in for AndroidVideoCache (not served by a registry): a small file cache. getProxyUrl gives the
   local copy once cached, else the original address while the copy is fetched; maxCacheSize bounds the folder. */
package com.danikula.videocache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    private final File dir;
    private final long maxSize;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> fetching = new HashSet<>();

    private HttpProxyCacheServer(File dir, long maxSize) {
        this.dir = dir;
        this.maxSize = maxSize;
        dir.mkdirs();
    }

    public synchronized String getProxyUrl(String url) {
        if (url == null || !url.startsWith("http")) {
            return url;
        }
        File cached = new File(dir, name(url));
        if (cached.exists()) {
            cached.setLastModified(System.currentTimeMillis());
            return cached.toURI().toString();
        }
        if (fetching.add(url)) {
            executor.execute(() -> fetch(url, cached));
        }
        // Until the copy is cached this stub gives back the original address and fetches in the
        // background, unlike AndroidVideoCache, which gives a local proxy address that streams the
        // data and caches it as it plays.
        return url;
    }

    private void fetch(String url, File target) {
        File part = new File(dir, target.getName() + ".download");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            part.delete();
            synchronized (this) {
                fetching.remove(url);
            }
            return;
        }
        synchronized (this) {
            part.renameTo(target);
            fetching.remove(url);
            trim();
        }
    }

    private void trim() {
        File[] files = dir.listFiles(f -> !f.getName().endsWith(".download"));
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; i < files.length && total > maxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static String name(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            String ext = url.substring(url.lastIndexOf('/') + 1);
            ext = ext.contains(".") ? ext.substring(ext.lastIndexOf('.')) : "";
            return String.format("%032x", new BigInteger(1, digest)) + (ext.length() <= 5 ? ext : "");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        private final Context context;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(new File(context.getCacheDir(), "video-cache"), maxCacheSize);
        }
    }
}
