"""Replacement for the club's web server that the app calls (www.marcadores.example and
www.app-server.example, both pointed at 127.0.0.1 by stubs/hosts). Standard library only.

POST /app/index.php?<route> with the app's form fields answers
{"response":{"result":"OK"},"data":[...]}, or KO with code "2" when there is nothing for that club
or team. The answers are computed from stubs/datos.json and the request; dates there are day
offsets from today. The push codes it is given are kept in memory (GET /push/codes lists them).
GET /img/equipos/<id>.jpg and /img/publicidad/<id>.png serve a generated placeholder image.
"""
import datetime, json, os, struct, sys, threading, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

DATOS = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'datos.json'), encoding='utf-8'))
CODIGOS = {}  # (idclub, type) -> list of push codes
CANDADO = threading.Lock()


def fecha(valor):
    """[days from today, "HH:MM:SS"] becomes "yyyy-MM-dd HH:MM:SS"; other values pass as they are."""
    if isinstance(valor, list):
        dia = datetime.date.today() + datetime.timedelta(days=valor[0])
        return f'{dia.isoformat()} {valor[1]}'
    return valor


def filas(lista):
    return [{k: fecha(v) for k, v in fila.items()} for fila in lista]


def imagen(semilla):
    """A 64x64 PNG of one solid colour chosen from the name."""
    r, g, b = (semilla * 70) % 200 + 30, (semilla * 130) % 200 + 30, (semilla * 40) % 200 + 30
    crudo = b''.join(b'\x00' + bytes((r, g, b)) * 64 for _ in range(64))
    def trozo(tipo, datos):
        return struct.pack('>I', len(datos)) + tipo + datos + struct.pack('>I', zlib.crc32(tipo + datos))
    return (b'\x89PNG\r\n\x1a\n' + trozo(b'IHDR', struct.pack('>IIBBBBB', 64, 64, 8, 2, 0, 0, 0))
            + trozo(b'IDAT', zlib.compress(crudo)) + trozo(b'IEND', b''))


def responder(ruta, campos):
    club = DATOS['clubes'].get(campos.get('idclub', ''))
    if ruta.startswith('push/'):
        clave = (campos.get('idclub', ''), campos.get('type', ''))
        with CANDADO:
            lista = CODIGOS.setdefault(clave, [])
            if ruta == 'push/putCode':
                lista.append(campos['code'])
            else:
                if campos.get('oldcode') in lista:
                    lista.remove(campos['oldcode'])
                lista.append(campos['newcode'])
        return ok([{'state': 'OK'}])
    if club is None:
        return ko('Club desconocido')
    if ruta == 'deporte/getConfig':
        datos = club['deportes']
    elif ruta == 'equipo/getList':
        datos = [dict(e, rutafotografia=f"http://www.marcadores.example/img/equipos/{e['idequipo']}.jpg") for e in club['equipos']]
    elif ruta == 'proximos_partidos/get':
        datos = club['proximos_partidos']
    elif ruta == 'resultado/getListClub':
        datos = club['resultados']
    elif ruta == 'publicidad/get':
        datos = [dict(p, urlimagen=f"http://www.marcadores.example/img/publicidad/{p['_id']}.png") for p in club['publicidad']]
    elif ruta == 'mensaje/getList':
        datos = club['mensajes']
    elif ruta == 'clasificacion/getListEquipo':
        datos = club['clasificaciones'].get(campos.get('idequipo', ''), [])
    else:
        return None
    return ok(filas(datos)) if datos else ko('No hay datos')


def ok(datos):
    return {'response': {'result': 'OK'}, 'data': datos}


def ko(mensaje):
    return {'response': {'result': 'KO', 'code': '2', 'message': mensaje}}


class Manejador(BaseHTTPRequestHandler):
    def enviar(self, estado, tipo, cuerpo):
        self.send_response(estado)
        self.send_header('Content-Type', tipo)
        self.send_header('Content-Length', str(len(cuerpo)))
        self.end_headers()
        self.wfile.write(cuerpo)

    def do_POST(self):
        ruta = self.path.partition('?')[2]
        largo = int(self.headers.get('Content-Length') or 0)
        campos = {k: v[0] for k, v in parse_qs(self.rfile.read(largo).decode('utf-8')).items()}
        respuesta = responder(ruta, campos) if self.path.startswith('/app/index.php?') else None
        if respuesta is None:
            return self.enviar(404, 'text/plain', b'no encontrado')
        # The app reads the body as ISO-8859-1, so the accents go out as \u escapes.
        self.enviar(200, 'application/json', json.dumps(respuesta).encode('ascii'))

    def do_GET(self):
        nombre = os.path.basename(self.path)
        if self.path.startswith(('/img/equipos/', '/img/publicidad/')) and nombre.split('.')[0].isdigit():
            return self.enviar(200, 'image/png', imagen(int(nombre.split('.')[0])))
        if self.path == '/push/codes':
            with CANDADO:
                lista = [{'idclub': c, 'type': t, 'codes': v} for (c, t), v in CODIGOS.items()]
            return self.enviar(200, 'application/json', json.dumps(lista).encode('ascii'))
        self.enviar(404, 'text/plain', b'no encontrado')

    def log_message(self, formato, *args):
        pass


if __name__ == '__main__':
    puerto = int(sys.argv[1]) if len(sys.argv) > 1 else 80
    ThreadingHTTPServer(('127.0.0.1', puerto), Manejador).serve_forever()
