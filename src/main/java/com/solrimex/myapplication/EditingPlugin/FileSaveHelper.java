/*
 * Lifecycle observer whose release hook runs on its owner's ON_DESTROY event and does nothing.
 */
package com.solrimex.myapplication.EditingPlugin;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class FileSaveHelper implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
    }

}
