// Stand-in for Firebase Messaging's token store (minified a_2); only the type is read.
package com.google.firebase.messaging;

public final class a_2 {
}
