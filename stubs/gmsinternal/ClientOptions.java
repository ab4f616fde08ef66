// Stand-in for Play services' client options; the retriever sets none.
package gmsinternal;

public final class ClientOptions {
}
