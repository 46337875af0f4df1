package app.consent

/** The outcome a consent listener is told of; the consent flow's stop reasons under the name the ads base uses. */
typealias ConsentRequestResult = consent.StopReason
