// Stand-in for the Play Store billing service's interface (calls that the app's tasks make).
// Nothing implements it here: no Play Store service is reached.
package d.c.a.b.f.e;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

public interface d_2 {
    Bundle z(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle L(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extras) throws RemoteException;

    Bundle I(int apiVersion, String packageName, List<String> oldSkus, String sku, String type, String developerPayload) throws RemoteException;

    Bundle J(int apiVersion, String packageName, String type, Bundle extras) throws RemoteException;
}
