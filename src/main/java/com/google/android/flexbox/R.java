package com.google.android.flexbox;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int alignContent       = 2130968623;
        public static final int alignItems         = 2130968624;
        public static final int dividerDrawable    = 2130969030;
        public static final int dividerDrawableHorizontal = 2130969031;
        public static final int dividerDrawableVertical = 2130969032;
        public static final int flexDirection      = 2130969148;
        public static final int flexWrap           = 2130969149;
        public static final int justifyContent     = 2130969303;
        public static final int layout_alignSelf  = 2130969318;
        public static final int layout_flexBasisPercent = 2130969373;
        public static final int layout_flexGrow   = 2130969374;
        public static final int layout_flexShrink = 2130969375;
        public static final int layout_maxHeight  = 2130969386;
        public static final int layout_maxWidth   = 2130969387;
        public static final int layout_minHeight  = 2130969388;
        public static final int layout_minWidth    = 2130969389;
        public static final int layout_order       = 2130969391;
        public static final int layout_wrapBefore  = 2130969395;
        public static final int maxLine            = 2130969476;
        public static final int showDivider        = 2130969735;
        public static final int showDividerHorizontal = 2130969736;
        public static final int showDividerVertical = 2130969737;

        private attr() {}
    }

    public static final class id {
        public static final int auto               = 2131296376;
        public static final int baseline           = 2131296402;
        public static final int center             = 2131296481;
        public static final int column             = 2131296523;
        public static final int column_reverse     = 2131296524;
        public static final int flex_end           = 2131296682;
        public static final int flex_start         = 2131296683;
        public static final int nowrap             = 2131296953;
        public static final int row                = 2131297088;
        public static final int row_reverse        = 2131297090;
        public static final int space_around       = 2131297175;
        public static final int space_between      = 2131297176;
        public static final int space_evenly       = 2131297177;
        public static final int stretch            = 2131297215;
        public static final int wrap               = 2131297415;
        public static final int wrap_reverse       = 2131297418;

        private id() {}
    }

    public static final class styleable {
        // FlexboxLayout_Layout
        public static final int FlexboxLayout_Layout_layout_alignSelf = 0;
        public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 1;
        public static final int FlexboxLayout_Layout_layout_flexGrow = 2;
        public static final int FlexboxLayout_Layout_layout_flexShrink = 3;
        public static final int FlexboxLayout_Layout_layout_maxHeight = 4;
        public static final int FlexboxLayout_Layout_layout_maxWidth = 5;
        public static final int FlexboxLayout_Layout_layout_minHeight = 6;
        public static final int FlexboxLayout_Layout_layout_minWidth = 7;
        public static final int FlexboxLayout_Layout_layout_order = 8;
        public static final int FlexboxLayout_Layout_layout_wrapBefore = 9;

        // FlexboxLayout
        public static final int FlexboxLayout_alignContent = 0;
        public static final int FlexboxLayout_alignItems = 1;
        public static final int FlexboxLayout_dividerDrawable = 2;
        public static final int FlexboxLayout_dividerDrawableHorizontal = 3;
        public static final int FlexboxLayout_dividerDrawableVertical = 4;
        public static final int FlexboxLayout_flexDirection = 5;
        public static final int FlexboxLayout_flexWrap = 6;
        public static final int FlexboxLayout_justifyContent = 7;
        public static final int FlexboxLayout_maxLine = 8;
        public static final int FlexboxLayout_showDivider = 9;
        public static final int FlexboxLayout_showDividerHorizontal = 10;
        public static final int FlexboxLayout_showDividerVertical = 11;

        // 数组定义（需与 XML 中的 <declare-styleable> 严格对齐）
        public static final int[] FlexboxLayout = {
                attr.alignContent,
                attr.alignItems,
                attr.dividerDrawable,
                attr.dividerDrawableHorizontal,
                attr.dividerDrawableVertical,
                attr.flexDirection,
                attr.flexWrap,
                attr.justifyContent,
                attr.maxLine,
                attr.showDivider,
                attr.showDividerHorizontal,
                attr.showDividerVertical
        };

        public static final int[] FlexboxLayout_Layout = {
                attr.layout_alignSelf,
                attr.layout_flexBasisPercent,
                attr.layout_flexGrow,
                attr.layout_flexShrink,
                attr.layout_maxHeight,
                attr.layout_maxWidth,
                attr.layout_minHeight,
                attr.layout_minWidth,
                attr.layout_order,
                attr.layout_wrapBefore
        };

        private styleable() {}
    }
}
