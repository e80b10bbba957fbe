package com.yanzhenjie.loading;

public final class R {
    public static final class layout {
        public static final int loading_wait_dialog = 2130968745;
    }

    public static final class id {
        public static final int loading_tv_message = 2131755899;
        public static final int loading_view = 2131755898;
    }

    public static final class string {
        public static final int loading_default_messsage = 2131296302;
    }

    public static final class style {
        public static final int loadingDialog = 2131427762;
        public static final int loadingDialog_Loading = 2131427763;
    }
}
