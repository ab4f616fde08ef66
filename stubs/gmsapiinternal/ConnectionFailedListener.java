// Stand-in for Play services' connection failure listener; the project calls none.
package gmsapiinternal;

public interface ConnectionFailedListener {
}
