// Stand-in for a Google Play services task's failure listener (a service, not rebuilt).
package com.google.android.gms.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
