// Stand-in for the in-app billing helper of Google's old billing sample; the project declares a
// field of this type and never uses it.
package com.google.billing.util;

public class IabHelper {
}
