package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.b.k;
import androidx.work.m;

public class g implements Runnable {
    private androidx.work.impl.g a;
    private String b;

    public g(androidx.work.impl.g workManager, String id) {
        this.a = workManager;
        this.b = id;
    }

    @Override
    public void run() {
        WorkDatabase database = this.a.d();
        k dao = database.m();
        database.f();
        try {
            if (dao.f(this.b) == m.RUNNING) {
                dao.a(m.ENQUEUED, this.b);
            }
            boolean stopped = this.a.g().b(this.b);
            androidx.work.i.b("StopWorkRunnable", String.format("StopWorkRunnable for %s; Processor.stopWork = %s", this.b, Boolean.valueOf(stopped)));
            database.h();
        } finally {
            database.g();
        }
    }
}
