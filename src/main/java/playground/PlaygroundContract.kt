package playground

/** The design playground's presenter as its activity sees it. */
interface PlaygroundContract
