/*
 * WorkManager job that logs the time it runs and refreshes all app widgets through
 * WidgetUpdateUtils.updateAllWidgets.
 */
package com.norrolin.lichviet.widget;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class WidgetUpdateWorker extends Worker {

    public WidgetUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.d("WidgetDebug", "Worker/Broadcast được gọi lúc: " + System.currentTimeMillis());
        Context context = getApplicationContext();
        WidgetUpdateUtils.updateAllWidgets(context);

        // Success is returned whenever updateAllWidgets returns normally; no retry or failure
        // result is ever produced.
        return Result.success();
    }
}
