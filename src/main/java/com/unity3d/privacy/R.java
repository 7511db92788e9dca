package com.unity3d.privacy;

public final class R {
    private R() {}

    public static final class id {
        private id() {}
        public static final int agreeBtn = 2130771968;
        public static final int llBtns = 2130771969;
        public static final int rejectBtn = 2130771970;
        public static final int texPrivacy = 2130771971;
        public static final int topPanel = 2130771972;
        public static final int tvHand = 2130771973;
    }
    public static final class layout {
        private layout() {}
        public static final int activity_privacy = 2130837504;
    }
    public static final class string {
        private string() {}
        public static final int privacyUrl = 2130968583;
    }
}
