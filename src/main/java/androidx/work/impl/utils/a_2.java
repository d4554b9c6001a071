package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.b.k;
import androidx.work.m;

public abstract class a_2 implements Runnable {
    // Cancels dependent work first, then marks this work cancelled unless it already finished.
    private void a(WorkDatabase workDatabase, String id) {
        k dao = workDatabase.m();
        for (String dependentId : workDatabase.n().b(id)) {
            a(workDatabase, dependentId);
        }
        m state = dao.f(id);
        if (state != m.SUCCEEDED && state != m.FAILED) {
            dao.a(m.CANCELLED, id);
        }
    }

    void a(androidx.work.impl.g workManager) {
        androidx.work.impl.d.a(workManager.e(), workManager.d(), workManager.f());
    }

    void a(androidx.work.impl.g workManager, String id) {
        a(workManager.d(), id);
        workManager.g().c(id);
        for (androidx.work.impl.c scheduler : workManager.f()) {
            scheduler.a(id);
        }
    }

    public static Runnable a(final String name, final androidx.work.impl.g workManager, final boolean reschedule) {
        return new a_2() {
            @Override
            public void run() {
                WorkDatabase database = workManager.d();
                database.f();
                try {
                    for (String id : database.m().h(name)) {
                        a(workManager, id);
                    }
                    database.h();
                } finally {
                    database.g();
                }
                if (reschedule) {
                    a(workManager);
                }
            }
        };
    }
}
