/*
 * Observer that copies each value a source emits into a MediatorLiveData with setValue. It is used
 * to forward paged lists into a view model's mediator, which delivers source changes on the main
 * thread that setValue requires.
 */
package viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import androidx.paging.PagedList;

public final class PagedListObserver implements Observer {
    public final int kind;
    public final MediatorLiveData locationListLive;

    public PagedListObserver(MediatorLiveData liveData, int kind) {
        this.kind = kind;
        this.locationListLive = liveData;
    }

    @Override
    public final void onChanged(Object value) {
        // A source emitting anything but a PagedList throws ClassCastException here.
        locationListLive.setValue((PagedList) value);
    }
}
