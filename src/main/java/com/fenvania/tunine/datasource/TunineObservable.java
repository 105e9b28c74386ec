/*
 * Observable base whose quickSubscribe() runs the upstream work on the io scheduler and delivers
 * results on the Android main thread.
 */
package com.fenvania.tunine.datasource;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class TunineObservable<T> extends Observable<T> {
  public void quickSubscribe(Observer<T> observer) {
    super.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }
}
