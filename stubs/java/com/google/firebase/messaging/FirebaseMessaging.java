// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging): the served
// SDK needs a configured Firebase project and its servers, which can't be had here. There is no
// messaging service here: a topic subscription completes at once.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        // Works with no Firebase app set up, unlike the SDK, which throws until the default app is
        // initialised.
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }
}
