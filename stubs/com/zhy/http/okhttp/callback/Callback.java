// Stand-in for the okhttputils library, which no registry serves: what a request reports to.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class Callback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(Object response, int id);
}
