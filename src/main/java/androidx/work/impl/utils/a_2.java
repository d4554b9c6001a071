package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.WorkInfo;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao;

public abstract class a_2 implements Runnable {
    // Cancels dependent work first, then marks this work cancelled unless it already finished.
    private void cancelWorkAndDependents(WorkDatabase workDatabase, String id) {
        WorkSpecDao dao = workDatabase.workSpecDao();
        for (String dependentId : workDatabase.dependencyDao().getDependentWorkIds(id)) {
            cancelWorkAndDependents(workDatabase, dependentId);
        }
        WorkInfo.State state = dao.getState(id);
        if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
            dao.setState(WorkInfo.State.CANCELLED, id);
        }
    }

    void reschedulePendingWorkers(WorkManagerImpl workManager) {
        Schedulers.schedule(workManager.getConfiguration(), workManager.getWorkDatabase(), workManager.getSchedulers());
    }

    void cancel(WorkManagerImpl workManager, String id) {
        cancelWorkAndDependents(workManager.getWorkDatabase(), id);
        workManager.getProcessor().stopAndCancelWork(id);
        for (Scheduler scheduler : workManager.getSchedulers()) {
            scheduler.cancel(id);
        }
    }

    public static Runnable forName(final String name, final WorkManagerImpl workManager, final boolean reschedule) {
        return new a_2() {
            @Override
            public void run() {
                WorkDatabase database = workManager.getWorkDatabase();
                database.beginTransaction();
                try {
                    for (String id : database.workSpecDao().getUnfinishedWorkWithName(name)) {
                        cancel(workManager, id);
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                if (reschedule) {
                    reschedulePendingWorkers(workManager);
                }
            }
        };
    }
}
