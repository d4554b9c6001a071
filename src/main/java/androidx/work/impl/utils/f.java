package androidx.work.impl.utils;

import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

public class f implements Runnable {
    private WorkManagerImpl workManager;
    private String id;
    private WorkerParameters.RuntimeExtras extras;

    public f(WorkManagerImpl workManager, String id, WorkerParameters.RuntimeExtras extras) {
        this.workManager = workManager;
        this.id = id;
        this.extras = extras;
    }

    @Override
    public void run() {
        this.workManager.getProcessor().startWork(this.id, this.extras);
    }
}
