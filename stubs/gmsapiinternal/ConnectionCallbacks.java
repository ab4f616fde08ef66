// Stand-in for Play services' connection callbacks; the project calls none.
package gmsapiinternal;

public interface ConnectionCallbacks {
}
