// Stand-in for Compose foundation's PlatformMagnifierFactory implementations: the API 28 one and the API 29+ one.
package unnamed;

public enum MagnifierPlatform {
    API28,
    API29
}
