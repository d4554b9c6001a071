package androidx.work.impl.utils;

import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao;

public class g implements Runnable {
    private WorkManagerImpl workManager;
    private String id;

    public g(WorkManagerImpl workManager, String id) {
        this.workManager = workManager;
        this.id = id;
    }

    @Override
    public void run() {
        WorkDatabase database = this.workManager.getWorkDatabase();
        WorkSpecDao dao = database.workSpecDao();
        database.beginTransaction();
        try {
            if (dao.getState(this.id) == WorkInfo.State.RUNNING) {
                dao.setState(WorkInfo.State.ENQUEUED, this.id);
            }
            boolean stopped = this.workManager.getProcessor().stopWork(this.id);
            Logger.get().debug("StopWorkRunnable", String.format("StopWorkRunnable for %s; Processor.stopWork = %s", this.id, stopped));
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
