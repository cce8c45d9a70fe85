/*
 * Gives views the lifecycle-event subject that PosterModel requests receive.
 */
package com.selnetec.bainian.app.base;

import com.cykjlibrary.net.LifeCycleEvent;

import io.reactivex.subjects.PublishSubject;

public interface IBaseView {
    PublishSubject<LifeCycleEvent> getLifeSubject();
}
