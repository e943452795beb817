/*
 * Subclasses supply initViewBinding and override init and fontSizeChange as needed; getViewBinding
 * returns null until onCreate has built the binding.
 */
package com.model.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import cm.lib.utils.Bus;
import com.model.base.utils.FontSizeManager;

/**
 * Shows the binding that initViewBinding inflates, then calls init(); fontSizeChange() runs each
 * time the font level changes.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    private VB viewBinding;

    public VB getViewBinding() {
        return viewBinding;
    }

    protected abstract VB initViewBinding(LayoutInflater inflater);

    protected void init() {
    }

    protected void fontSizeChange() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = initViewBinding(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        // init comes after setContentView so a subclass can use its views and the activity's
        // window.
        init();
        // The subscription is made after init, so fontSizeChange can rely on what init set up.
        Bus.observe(this, FontSizeManager.EVENT_CHANGE_FONT_SIZE, this::fontSizeChange);
    }
}
