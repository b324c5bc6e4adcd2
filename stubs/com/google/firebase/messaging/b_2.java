// Stand-in for firebase-messaging's package-private GmsRpc.
package com.google.firebase.messaging;

public class b_2 {
}
