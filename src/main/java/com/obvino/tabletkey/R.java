package com.obvino.tabletkey;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int popup_layout = 2131493047;
        public static final int popup_layout_active = 2131493048;
        public static final int popup_layout_active_material = 2131493049;
        public static final int tablet_layout = 2131493080;

        private layout() {
        }
    }

    public static final class id {
        public static final int bubble_layout = 2131296419;
        public static final int bubble_layout_active = 2131296420;
        public static final int key_1 = 2131296675;
        public static final int key_10 = 2131296676;
        public static final int key_11 = 2131296677;
        public static final int key_12 = 2131296678;
        public static final int key_13 = 2131296680;
        public static final int key_14 = 2131296681;
        public static final int key_15 = 2131296682;
        public static final int key_16 = 2131296683;
        public static final int key_17 = 2131296684;
        public static final int key_18 = 2131296685;
        public static final int key_19 = 2131296686;
        public static final int key_2 = 2131296687;
        public static final int key_20 = 2131296688;
        public static final int key_21 = 2131296689;
        public static final int key_22 = 2131296690;
        public static final int key_23 = 2131296691;
        public static final int key_24 = 2131296692;
        public static final int key_25 = 2131296693;
        public static final int key_26 = 2131296694;
        public static final int key_27 = 2131296695;
        public static final int key_28 = 2131296696;
        public static final int key_29 = 2131296697;
        public static final int key_3 = 2131296698;
        public static final int key_30 = 2131296699;
        public static final int key_31 = 2131296700;
        public static final int key_32 = 2131296701;
        public static final int key_33 = 2131296702;
        public static final int key_34 = 2131296703;
        public static final int key_35 = 2131296704;
        public static final int key_36 = 2131296705;
        public static final int key_37 = 2131296706;
        public static final int key_38 = 2131296707;
        public static final int key_39 = 2131296708;
        public static final int key_4 = 2131296709;
        public static final int key_40 = 2131296710;
        public static final int key_41 = 2131296711;
        public static final int key_42 = 2131296712;
        public static final int key_43 = 2131296713;
        public static final int key_44 = 2131296714;
        public static final int key_45 = 2131296715;
        public static final int key_46 = 2131296716;
        public static final int key_47 = 2131296717;
        public static final int key_48 = 2131296718;
        public static final int key_49 = 2131296719;
        public static final int key_5 = 2131296720;
        public static final int key_50 = 2131296721;
        public static final int key_51 = 2131296722;
        public static final int key_52 = 2131296723;
        public static final int key_53 = 2131296724;
        public static final int key_54 = 2131296725;
        public static final int key_55 = 2131296726;
        public static final int key_6 = 2131296727;
        public static final int key_7 = 2131296728;
        public static final int key_8 = 2131296729;
        public static final int key_9 = 2131296730;
        public static final int key_delete = 2131296738;
        public static final int key_enter = 2131296740;
        public static final int key_kigou = 2131296747;
        public static final int key_left_cursor = 2131296752;
        public static final int key_previous = 2131296760;
        public static final int key_right_cursor = 2131296764;
        public static final int key_space = 2131296769;
        public static final int key_switch_key_mode = 2131296771;
        public static final int popup_text = 2131296971;
        public static final int popup_text_active = 2131296972;

        private id() {
        }
    }
}
