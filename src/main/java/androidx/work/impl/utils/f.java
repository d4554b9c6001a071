package androidx.work.impl.utils;

import androidx.work.s;

public class f implements Runnable {
    private androidx.work.impl.g a;
    private String b;
    private s.a_2 c;

    public f(androidx.work.impl.g workManager, String id, s.a_2 extras) {
        this.a = workManager;
        this.b = id;
        this.c = extras;
    }

    @Override
    public void run() {
        this.a.g().a(this.b, this.c);
    }
}
