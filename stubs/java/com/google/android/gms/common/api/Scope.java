// Stands in for Google Play services' OAuth scope (com.google.android.gms.common.api.Scope); only its type is used.
package com.google.android.gms.common.api;

public final class Scope {
}
