// Stand-in for the okhttputils library, which no registry serves: a callback taking the reply as a String.
// Subclasses override either onResponse(String, int) or onResponse(Object, int); the reply is a String.
package com.zhy.http.okhttp.callback;

public abstract class StringCallback extends Callback {

    @Override
    public void onResponse(Object response, int id) {
        onResponse((String) response, id);
    }

    public void onResponse(String response, int id) {
    }
}
