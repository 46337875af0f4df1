// Stand-in for AdMob's own mediation adapter class, named for its network extras (see standin.ads).
package com.google.ads.mediation.admob

class AdMobAdapter
