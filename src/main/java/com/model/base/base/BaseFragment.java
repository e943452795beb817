/*
 * Subclasses supply initViewBinding and may override init and fontSizeChange; the binding is
 * rebuilt on every onCreateView, so it belongs to the latest view.
 */
package com.model.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import cm.lib.utils.Bus;
import com.model.base.utils.FontSizeManager;

/**
 * The fragment form of BaseActivity: the view is the binding's root, init() runs once it is
 * created, and fontSizeChange() on each font level change while the view lives.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    private VB viewBinding;

    public VB getViewBinding() {
        return viewBinding;
    }

    protected abstract VB initViewBinding(LayoutInflater inflater);

    protected void init() {
    }

    protected void fontSizeChange() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the inflater reaches initViewBinding, so the container is not used for inflating;
        // the fragment manager attaches the returned root.
        viewBinding = initViewBinding(inflater);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // The view's lifecycle owner is passed, not the fragment, since a fragment on the back
        // stack can outlive its view and later get a new one.
        Bus.observe(getViewLifecycleOwner(), FontSizeManager.EVENT_CHANGE_FONT_SIZE, this::fontSizeChange);
    }
}
