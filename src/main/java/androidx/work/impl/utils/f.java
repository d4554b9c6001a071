package androidx.work.impl.utils;

import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

public class f implements Runnable {
    private WorkManagerImpl a;
    private String b;
    private WorkerParameters.RuntimeExtras c;

    public f(WorkManagerImpl workManager, String id, WorkerParameters.RuntimeExtras extras) {
        this.a = workManager;
        this.b = id;
        this.c = extras;
    }

    @Override
    public void run() {
        this.a.getProcessor().startWork(this.b, this.c);
    }
}
