package d.c.b.b.e.a;

import android.os.RemoteException;

/** Stand-in for the ad SDK (not rebuilt; see README): the loader that a native-ad load reads its listeners from. */
public class p8 {
    public v1 nativeListener;
    public t options;
    public j7 adListener;

    public void D1(v1 listener) throws RemoteException {
        this.nativeListener = listener;
    }

    public void g3(t options) throws RemoteException {
        this.options = options;
    }

    public void W2(j7 listener) throws RemoteException {
        this.adListener = listener;
    }

    public p8 S2() throws RemoteException {
        return this;
    }
}
