package app.rx.base.observer.simple

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** An Observer whose callbacks do nothing unless overridden. */
open class SimpleObserver<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(t: T & Any) {}
    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}
