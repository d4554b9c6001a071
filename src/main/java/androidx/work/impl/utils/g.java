package androidx.work.impl.utils;

import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao;

public class g implements Runnable {
    private WorkManagerImpl a;
    private String b;

    public g(WorkManagerImpl workManager, String id) {
        this.a = workManager;
        this.b = id;
    }

    @Override
    public void run() {
        WorkDatabase database = this.a.getWorkDatabase();
        WorkSpecDao dao = database.workSpecDao();
        database.beginTransaction();
        try {
            if (dao.getState(this.b) == WorkInfo.State.RUNNING) {
                dao.setState(WorkInfo.State.ENQUEUED, this.b);
            }
            boolean stopped = this.a.getProcessor().stopWork(this.b);
            Logger.get().debug("StopWorkRunnable", String.format("StopWorkRunnable for %s; Processor.stopWork = %s", this.b, Boolean.valueOf(stopped)));
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
