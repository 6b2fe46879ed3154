/*
 * Shows a static question page with five sections that open and close independently. Each section
 * pairs an image toggle (extendN) with a content view (extendNContent). initData attaches a click
 * handler to each toggle through ToolUtil.throttleClick. The handler flips that section's private
 * flag and sets the content visibility and toggle image from the new value. The flags start false,
 * which matches a layout where every content view begins GONE; no other code reads or resets them.
 */
package com.sellelia.xxbphone.fragment;

import android.graphics.BitmapFactory;
import android.view.View;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.databinding.QuestionFragment3Binding;
import com.sellelia.xxbphone.tools.ToolUtil;

import rx.functions.Action1;

public class Phone_QuestionFragment3 extends BaseFragment<QuestionFragment3Binding>{
    /**
     * Open state of section 1; false means collapsed. Flags 2 to 5 follow the same rule, each
     * owned by one click handler.
     */
    private boolean isExtend1 = false;
    private boolean isExtend2 = false;
    private boolean isExtend3 = false;
    private boolean isExtend4 = false;
    private boolean isExtend5 = false;


    /**
     * Creates the fragment without arguments; the layout and the five flags carry all of its
     * state.
     */
    public static Phone_QuestionFragment3 newInstance(){
        return new Phone_QuestionFragment3();
    }

    @Override
    protected int getLayoutId() {
        // This layout's binding must expose extend1 to extend5 and their extendNContent views,
        // because initData references every one.
        return R.layout.question_fragment3;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() {
        // Toggle first, then branch on the result. Example: the flag is false; a tap makes it
        // true, so the content becomes VISIBLE and the root image appears. The next tap makes it
        // false, hides the content with GONE and restores the bottom image.
        ToolUtil.throttleClick(dataBindingUtil.extend1, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                isExtend1 = !isExtend1;
                if (isExtend1){
                    dataBindingUtil.extend1Content.setVisibility(View.VISIBLE);
                    // Decodes a fresh Bitmap on each tap. The root image marks an open section and
                    // the bottom image a closed one, shared across all five sections.
                    dataBindingUtil.extend1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_root));
                }else{
                    // GONE collapses the content's space, so the following sections shift up.
                    dataBindingUtil.extend1Content.setVisibility(View.GONE);
                    dataBindingUtil.extend1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_bottom));
                }
            }
        });

        // The same pattern repeats for sections 2 to 5. Each handler touches only its own flag and
        // views, so opening one section never closes another.
        ToolUtil.throttleClick(dataBindingUtil.extend2, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                isExtend2 = !isExtend2;
                if (isExtend2){
                    dataBindingUtil.extend2Content.setVisibility(View.VISIBLE);
                    dataBindingUtil.extend2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_root));
                }else{
                    dataBindingUtil.extend2Content.setVisibility(View.GONE);
                    dataBindingUtil.extend2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_bottom));
                }
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.extend3, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                isExtend3 = !isExtend3;
                if (isExtend3){
                    dataBindingUtil.extend3Content.setVisibility(View.VISIBLE);
                    dataBindingUtil.extend3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_root));
                }else{
                    dataBindingUtil.extend3Content.setVisibility(View.GONE);
                    dataBindingUtil.extend3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_bottom));
                }
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.extend4, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                isExtend4 = !isExtend4;
                if (isExtend4){
                    dataBindingUtil.extend4Content.setVisibility(View.VISIBLE);
                    dataBindingUtil.extend4.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_root));
                }else{
                    dataBindingUtil.extend4Content.setVisibility(View.GONE);
                    dataBindingUtil.extend4.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_bottom));
                }
            }
        });

        // Section 5 is the extra one this page has. The binding must provide extend5 and
        // extend5Content.
        ToolUtil.throttleClick(dataBindingUtil.extend5, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                isExtend5 = !isExtend5;
                if (isExtend5){
                    dataBindingUtil.extend5Content.setVisibility(View.VISIBLE);
                    dataBindingUtil.extend5.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_root));
                }else{
                    dataBindingUtil.extend5Content.setVisibility(View.GONE);
                    dataBindingUtil.extend5.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_bottom));
                }
            }
        });
    }
}
