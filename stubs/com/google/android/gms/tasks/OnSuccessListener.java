// Stand-in for a Google Play services task's success listener (a service, not rebuilt).
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {

    void onSuccess(T result);
}
