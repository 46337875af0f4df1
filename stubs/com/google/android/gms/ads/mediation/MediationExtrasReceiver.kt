// Stand-in for AdMob's MediationExtrasReceiver, the type of the adapters that take network extras.
package com.google.android.gms.ads.mediation

interface MediationExtrasReceiver
